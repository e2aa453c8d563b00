package dorratia.zaiuk.bean.mine;

public class GeneralizeDetailsDetailBean {
}
