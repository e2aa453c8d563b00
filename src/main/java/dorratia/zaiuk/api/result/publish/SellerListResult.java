package dorratia.zaiuk.api.result.publish;

public class SellerListResult {
}
