package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.api.result.HaveMoreResult;

import java.util.List;

public class AttentionAndLikeResult extends HaveMoreResult {
    private List datas;

    public List getDatas() {
        return datas;
    }
}
