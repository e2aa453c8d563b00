package dorratia.alarm.result;

public class WarnListResult {
}
