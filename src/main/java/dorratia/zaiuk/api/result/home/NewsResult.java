package dorratia.zaiuk.api.result.home;

public class NewsResult {
}
