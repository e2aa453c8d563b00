package dorratia.news.result;

import dorratia.news.bean.NewDetailBean;
import dorratia.zaiuk.base.BaseResult;

/** The news/detail answer: the envelope whose result holds {news}. */
public class NewsDetailResult extends BaseResult<NewsDetailResult> {
    /**
     * getNews returns null when no news object was filled in.
     */
    private NewDetailBean news;

    public NewDetailBean getNews() {
        return news;
    }
}
