/*
 * Runnable that scrolls parent.this$0's recyclerView when run, so the row whose index equals the
 * number of fetched records moves to the top. For example, with 20 records, row 20 becomes the top
 * row.
 */
package dorratia.alarm.activity.chat;

import dorratia.zaiuk.api.result.message.GroupChatRecordsResult;

class AlarmCountryChatActivity$12$1 implements Runnable{
    final AlarmCountryChatActivity$12 parent;
    final GroupChatRecordsResult result;

    AlarmCountryChatActivity$12$1(AlarmCountryChatActivity$12 parent, GroupChatRecordsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.this$0.smoothMoveToFirstPosition(parent.this$0.recyclerView, result.getRecords().size());
    }
}
