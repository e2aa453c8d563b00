/*
 * Wraps a list of PersonBean under userList; the list is stored and returned as given, and stays
 * null until set.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.PersonBean;

import java.util.List;

public class NearByChatResult {
    List<PersonBean> userList;

    public List<PersonBean> getUserList() {
        return userList;
    }

    public void setUserList(List<PersonBean> userList) {
        this.userList = userList;
    }
}
