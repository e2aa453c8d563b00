/*
 * Models one chat message, one-to-one or group, that is stored through Realm and shown in a
 * multi-type list adapter. Structured data such as the group sender, shared content and picture
 * info is kept as JSON strings in persisted fields. GsonTools parses it back on demand, and the
 * results are cached in fields Realm ignores. getItemType picks the view type: one-to-one messages
 * map by content type alone, while messages with a group chat ID go through getGroupItemType,
 * which also splits on whether the sender is the current chat user.
 */
package dorratia.zaiuk.bean.message;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.bean.chat.ChatPublishBean;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.setting.ChatFileUrl;
import dorratia.zaiuk.utils.GsonTools;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass()
public class ChatMessageBean implements MultiItemEntity,RealmModel ,Cloneable{

    private String content;

    private String clientMessageId;

    private String contentType;

    /**
     * Realm keys stored rows by id, so it must be unique among saved messages.
     */
    @PrimaryKey
    private Long id;//ID
    private long senderUserId;//发送者
    private String andId;//一对一聊天时      发送id+"&"+接收ID
    private long senderId; //发送者ID

    /**
     * Realm does not store sender, so senderStr keeps its JSON form, and getSender rebuilds the
     * object from that string.
     */
    @Ignore
    private MembersBean sender;//群聊信息 发送者
    private String senderStr;//群聊信息 发送者
    private String groupChatId;//群聊信息 群聊id    一对这个为空
    private String groupChatUserId;//群聊信息  FK: 群聊用户主键

    public String getSenderStr() {
        return senderStr;
    }

    /**
     * Takes no argument: it serializes the current sender to JSON, so sender must be set before
     * this is called.
     */
    public void setSenderStr() {
        try {
            MembersBean membersBean = (MembersBean)sender.clone();
            this.senderStr = GsonTools.createGsonString(sender);
        }catch (CloneNotSupportedException e){}
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public String getGroupChatUserId() {
        return groupChatUserId;
    }

    public void setGroupChatUserId(String groupChatUserId) {
        this.groupChatUserId = groupChatUserId;
    }

    public MembersBean getSender() {
        // Parses senderStr only when no sender is cached, the message has a group chat ID and
        // senderStr is not empty; the parsed object is then cached, so later calls skip the parse.
        if (sender == null && !TextUtils.isEmpty(getGroupChatId()) && !TextUtils.isEmpty(getSenderStr()))
            sender = GsonTools.changeGsonToBean(getSenderStr(),MembersBean.class);
        return sender;
    }

    public void setSender(MembersBean sender) {
        this.sender = sender;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    private ChatUserBean senderUser;//发送人
    private ChatUserBean receiverUser;//接收人

    private long receiverUserId;//接收人ID

    @Ignore
    private ChatPublishBean publishContent;
    public ChatPublishBean getPublishContent() {
        // Parsing is tried only while nothing is cached. If the content does not parse as
        // ChatPublishBean, the exception is swallowed and null is returned, and the parse is tried
        // again on the next call.
        if (publishContent == null){
            try {
                publishContent = GsonTools.changeGsonToBean(getContent(),ChatPublishBean.class);
            }catch (Exception e){

            }
        }
        return publishContent;
    }

    public void setPublishContent(ChatPublishBean publishContent) {
        this.publishContent = publishContent;
    }

    private String metadataId;
    private Long sendTime;

    public String getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMetadataId() {
        return metadataId;
    }

    public void setMetadataId(String metadataId) {
        this.metadataId = metadataId;
    }

    public ChatUserBean getReceiverUser() {
        return receiverUser;
    }

    public void setReceiverUser(ChatUserBean receiverUser) {
        this.receiverUser = receiverUser;
    }

    public long getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public ChatUserBean getSenderUser() {
        return senderUser;
    }

    public void setSenderUser(ChatUserBean senderUser) {
        this.senderUser = senderUser;
    }

    public long getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(long senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getAndId() {
        // Built from the two user IDs on every call rather than read from the stored andId; for
        // sender 12 and receiver 34 it returns "12&34".
        return senderUserId+"&"+receiverUserId;
    }

    public void setAndId() {
        this.andId = senderUserId+"&"+receiverUserId;
    }
    public void setAndId(String andId) {
        this.andId = andId;
    }
    public ChatFileUrl getPictureObject(){
        // Empty or null content gives null without a parse, and content that fails to parse as
        // ChatFileUrl also gives null, so callers need only one null check.
        if (TextUtils.isEmpty(getContent()))
            return null;
        try {
            return GsonTools.changeGsonToBean(getContent(),ChatFileUrl.class);
        }catch (Exception e){
            return null;
        }

    }
    public void setPictureObject(ChatFileUrl chatFileUrl){
        // Picture info is stored as JSON in content, replacing whatever was there; if
        // serialization throws, content is left unchanged.
        try {
            setContent(GsonTools.createGsonString(chatFileUrl));
        }catch (Exception e){

        }

    }
    public int getIsSelf(){
        // Returns 1 when senderId equals the value of
        // ZaiUKApplication.getInstance().getChatUserId() and 0 otherwise; the comparison uses
        // senderId, not senderUserId.
        return getSenderId() != ZaiUKApplication.getInstance().getChatUserId()?0:1;
    }
    public int getGroupItemType() {
        // Each content type gets a pair of codes in which the sender's own message is one more
        // than the other party's; for example, PICTURE gives 11 for self and 10 for others. An
        // unlisted type keeps 0.
        int type = 0;
        switch (getContentType()){
            case "TEXT":
                type =  getIsSelf() == 1?1:0;
                break;
            case "PICTURE":
                type = getIsSelf() == 1?11:10;
                break;
            case "VIDEO":
                type =  getIsSelf() == 1?611:610;
                break;
            case "VOICE":
                type =  getIsSelf() == 1?601:600;
                break;
            case "SYSTEM":
                type =  getIsSelf() == 1?21:20;
                break;
            case "PUBLISH":
                // For PUBLISH the shared content's type refines the code: type 3 gives 511 or 510,
                // type 5 gives 521 or 520, any other type gives 501 or 500, and content that does
                // not parse falls back to 51 or 50.
                if (getIsSelf() == 1) {
                    if (getPublishContent()!= null) {
                        if (getPublishContent().getType() == 3) {
                            type = 511;
                        } else if (getPublishContent().getType() == 5){
                            type = 521;
                        }else {
                            type = 501;
                        }
                    }else {
                        type = 51;
                    }
                }else {
                    if (getPublishContent() != null) {
                        if (getPublishContent().getType() == 3) {
                            type = 510;
                        } else if (getPublishContent().getType() == 5){
                            type = 520;
                        }else {
                            type =  500;
                        }
                    }else {
                        type =  50;
                    }

                }
                break;
            case "GROUP_ANNOUNCEMENT":
                type = getIsSelf() == 1 ? 41 : 40;
                break;
            default:
                break;
        }
        return type;
    }
    @Override
    public int getItemType() {
        // No group chat ID means a one-to-one message, which uses its own smaller set of codes
        // instead of getGroupItemType.
        if (TextUtils.isEmpty(getGroupChatId()))
        {
            if (getContentType().equals("PUBLISH")){
                // A PUBLISH message whose content does not parse gets no special code and falls
                // through to the final return of 0, as do content types not listed here.
                if (getPublishContent() != null) {
                    if (getPublishContent().getType() == 3) {
                        return 53;
                    } else if (getPublishContent().getType() == 5) {
                        return 55;
                    }
                    return 51;
                }
            }else {
                if (getContentType().equals("TEXT")){
                    return 0;
                }else if (getContentType().equals("PICTURE")){
                    return 1;
                }else if (getContentType().equals("STAR")){
                    return 6;
                }else if (getContentType().equals("VIDEO")){
                    return 2;
                }else if (getContentType().equals("VOICE")){
                    return 3;
                }
            }
            return 0;
        }else {
            return getGroupItemType();
        }
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares sender, publishContent and the
        // user beans with this message.
        return super.clone();
    }
}
