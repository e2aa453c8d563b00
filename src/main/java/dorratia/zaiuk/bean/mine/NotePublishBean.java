package dorratia.zaiuk.bean.mine;

public class NotePublishBean {
}
