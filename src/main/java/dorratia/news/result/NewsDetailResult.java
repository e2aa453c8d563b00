package dorratia.news.result;

import dorratia.news.bean.NewDetailBean;

public class NewsDetailResult {
    private NewDetailBean news;

    public NewDetailBean getNews() {
        return news;
    }
}
