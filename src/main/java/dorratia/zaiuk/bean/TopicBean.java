/*
 * Holds one topic's is_hot value, id, title and topic_num as plain fields with getters and
 * setters; accessor names keep the underscores of the field names, such as getTopic_id.
 */
package dorratia.zaiuk.bean;

public class TopicBean {


    /**
     * topic_id : 1
     * topic_title : XX名字
     */

    private int is_hot;
    private long topic_id;
    private String topic_title;
    /**
     * Stored as a double, so a whole value such as 12 reads back as 12.0.
     */
    private double topic_num;

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public double getTopic_num() {
        return topic_num;
    }

    public void setTopic_num(double topic_num) {
        this.topic_num = topic_num;
    }
}
