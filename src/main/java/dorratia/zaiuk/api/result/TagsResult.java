package dorratia.zaiuk.api.result;

public class TagsResult {
}
