/*
 * A read-only wrapper whose single data field holds a CommentBean together with a title, a preview
 * picture URL, a LabelBean list and a DiscoveryUserBean.
 */
package dorratia.zaiuk.bean.message;

import dorratia.zaiuk.bean.common.LabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.mine.CommentBean;

import java.util.List;

/**
 * 收到的评论/回复
 */
public class ReceiveCommentDataBean {
    /**
     * data may be null when not filled, so check it before calling getData().getComment().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String previewPicUrl;
        /**
         * getLabels returns the stored list itself, or null; there is no empty-list default.
         */
        private List<LabelBean> labels;
        private DiscoveryUserBean user;
        private CommentBean comment;

        public String getTitle() {
            return title;
        }

        public String getPreviewPicUrl() {
            return previewPicUrl;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public DiscoveryUserBean getUser() {
            return user;
        }

        public CommentBean getComment() {
            return comment;
        }
    }
}
