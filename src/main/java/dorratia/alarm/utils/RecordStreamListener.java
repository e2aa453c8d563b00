/*
 * Callback receiving recorded bytes as slices, plus volume and time updates.
 */
package dorratia.alarm.utils;

public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin , int len);

    void update(int volume, int time);
}
