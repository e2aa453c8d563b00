package dorratia.zaiuk.bean.message;

public class ReceiveCommentDataBean {
}
