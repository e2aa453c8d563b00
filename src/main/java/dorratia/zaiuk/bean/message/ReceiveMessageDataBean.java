/*
 * Wraps one received-message payload: the outer class holds only a nested DataBean, and getData()
 * returns it as stored. DataBean carries a title, a preview picture URL, a LabelBean list and a
 * UserActionBean. Neither class has setters, so every field stays null unless filled reflectively.
 */
package dorratia.zaiuk.bean.message;

import dorratia.zaiuk.bean.common.LabelBean;

import java.util.List;

/**
 * 收到的赞和收藏
 */
public class ReceiveMessageDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String previewPicUrl;
        private List<LabelBean> labels;
        private UserActionBean userAction;

        public String getTitle() {
            return title;
        }

        public String getPreviewPicUrl() {
            return previewPicUrl;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public UserActionBean getUserAction() {
            return userAction;
        }
    }
}
