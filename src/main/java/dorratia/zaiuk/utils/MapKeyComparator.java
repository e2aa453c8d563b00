/*
 * Orders strings lexicographically by String.compareTo; a null argument throws
 * NullPointerException.
 */
package dorratia.zaiuk.utils;

import java.util.Comparator;

public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {

        return str1.compareTo(str2);
    }

}
