/*
 * Base class for paged list results. haveMore signals whether another page exists, and toString
 * prints any subclass as JSON.
 */
package dorratia.zaiuk.api.result;

import com.google.gson.Gson;

public class HaveMoreResult {
    /**
     * Because this is a primitive, an absent value stays 0, which differs from the documented
     * value 1.
     */
    private int haveMore; //1:有更多

    public int getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(int haveMore) {
        this.haveMore = haveMore;
    }

    @Override
    public String toString() {
        // Gson serialises the runtime class, so a subclass such as JobResult prints its own list
        // as well as haveMore. A new Gson is built on every call.
        return new Gson().toJson(this);
    }
}
