/*
 * Wraps one JobDetailBean under job, and it is null if the response lacked it.
 */
package dorratia.zaiuk.api.result.discovery.city;

import dorratia.zaiuk.bean.discovery.city.JobDetailBean;

public class JobDetailsResult {
    private JobDetailBean job;

    public JobDetailBean getJob() {
        return job;
    }
}
