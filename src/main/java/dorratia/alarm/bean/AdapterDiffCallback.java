package dorratia.alarm.bean;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import dorratia.zaiuk.bean.message.ChatMessageBean;

/**
 * Compares the chat list shown by the adapter with its new content: the same message id is the
 * same item, and an item whose text and send time are unchanged needs no redraw.
 */
public class AdapterDiffCallback extends DiffUtil.Callback {

    private List<ChatMessageBean> oldList;
    private List<ChatMessageBean> newList;

    public AdapterDiffCallback(List<ChatMessageBean> oldList, List<ChatMessageBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing from or to null gives only insertions or
        // removals.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals lets two null ids match, so items without an id count as the same item.
        return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatMessageBean oldBean = oldList.get(oldItemPosition);
        ChatMessageBean newBean = newList.get(newItemPosition);
        // Changes to any other field do not mark an existing item for redraw.
        return Objects.equals(oldBean.getContent(), newBean.getContent())
                && Objects.equals(oldBean.getSendTime(), newBean.getSendTime());
    }
}
