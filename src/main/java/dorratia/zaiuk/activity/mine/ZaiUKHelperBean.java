package dorratia.zaiuk.activity.mine;

public class ZaiUKHelperBean {
}
