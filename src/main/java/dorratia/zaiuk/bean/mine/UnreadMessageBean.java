package dorratia.zaiuk.bean.mine;

public class UnreadMessageBean {
    // 消息数量
    private MessageCountBean numbers;

    /**
     * May be null when the response carries no counts; check before reading the fields.
     */
    public MessageCountBean getNumbers() {
        return numbers;
    }

    public void setNumbers(MessageCountBean numbers) {
        this.numbers = numbers;
    }
}
