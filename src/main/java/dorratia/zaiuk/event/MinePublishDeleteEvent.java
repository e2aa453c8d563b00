/*
 * Carries one long publishId, given to the only constructor and replaceable through its setter.
 */
package dorratia.zaiuk.event;

public class MinePublishDeleteEvent {

    private long publishId;

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public MinePublishDeleteEvent(long id){
        this.publishId = id;
    }


}
