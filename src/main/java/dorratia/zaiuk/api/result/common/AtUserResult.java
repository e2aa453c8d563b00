package dorratia.zaiuk.api.result.common;

public class AtUserResult {
}
