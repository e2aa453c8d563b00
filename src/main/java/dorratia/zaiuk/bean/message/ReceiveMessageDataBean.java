package dorratia.zaiuk.bean.message;

public class ReceiveMessageDataBean {
}
