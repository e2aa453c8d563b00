package dorratia.zaiuk.api.result.discovery.question;

public class AllAnswerIdResult {
}
