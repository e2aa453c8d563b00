/*
 * Carries phone numbers in one phoneNums String; the setter stores it as given, without splitting
 * or checking it.
 */
package dorratia.zaiuk.api.param.message;

import dorratia.zaiuk.base.BaseParam;

public class AddPhoneFriendParam extends BaseParam {
    private String phoneNums;

    public String getPhoneNums() {
        return phoneNums;
    }

    public void setPhoneNums(String phoneNums) {
        this.phoneNums = phoneNums;
    }
}
