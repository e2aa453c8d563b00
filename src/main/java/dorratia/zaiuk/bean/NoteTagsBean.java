/*
 * Wraps a list of NoteTagsDetailBean tags, with a plain getter and setter and no null check.
 */
package dorratia.zaiuk.bean;

import java.util.List;

public class NoteTagsBean {

    private List<NoteTagsDetailBean> tags;

    public List<NoteTagsDetailBean> getTags() {
        return tags;
    }

    public void setTags(List<NoteTagsDetailBean> tags) {
        this.tags = tags;
    }
}
