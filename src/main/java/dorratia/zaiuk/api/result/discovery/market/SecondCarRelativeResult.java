package dorratia.zaiuk.api.result.discovery.market;

public class SecondCarRelativeResult {
}
