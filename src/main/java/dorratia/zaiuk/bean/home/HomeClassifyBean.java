package dorratia.zaiuk.bean.home;

public class HomeClassifyBean {
}
