/*
 * Declares no members of its own, so all it carries comes from BaseResult.
 */
package dorratia.zaiuk.api.param;

import dorratia.zaiuk.base.BaseResult;

public class RegisterContactResult extends BaseResult {
}
