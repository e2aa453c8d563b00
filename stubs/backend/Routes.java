// Stand-in for the app's servers, which can't be had: the path table of the local replacement backend.
// Each line: path (after the service prefix; "*" = any first segment), kind (handler in Kinds/Chat/Alarm),
// collection (or relation / reference name), options:
//   k=key     list or detail key in the result (k=@list / k=@detail: the family's keys below)
//   id=a,b    id params         f=a,b  equality filters     t=x    fixed "type"      mine / of   own records / of visittoken's user
//   rel=kind  records the user holds that relation to       follow posts of followed users     feed  hides blocked authors
//   draft     drafts only / saves as draft                   on=coll  target collection      st=param  explicit on/off param
//   set=0|1   fixed relation state    u  target is the visittoken's user    put=f:v  fixed field values    by=param  reference sub-key
//   asPage    result is the page itself    anon  no sign-in needed     dir=in|out  relation direction
//   void      answers no result (the caller reads the result as a BaseResult)
//   nil       answers without a result (the app reads none)    one  the new comment alone under k
//   html      content is HTML: kept as realContent, its text as content     ret=f  ADD answers the new record's field f
//   code=a:v  ADD needs the code sent to the account in param a, given in param v     as=p:f  SET stores param p as field f
//   other  lists leave out the record the call is about    sec  answers addTime in seconds    sort=param  1 = hot first
//   filter  areas and filterJson chosen    kw=param  the search text    via=f:coll  records whose f names a coll record of mine
//   inc=f  BUMP counts one more in field f    placed  NEAR lists users with a position, nearest first
package backend;

import java.util.HashMap;
import java.util.Map;

final class Routes {
    private Routes() {
    }

    static final String[] TABLE = {
            // ---- sign-in and account ----
            "auth/login LOGIN", "auth/emailLogin LOGIN", "auth/autoLogin AUTO", "auth/register REGISTER",
            "auth/thirdRegister REGISTER", "auth/forgetPassword FORGET", "auth/v2/quickLogin QUICK", "auth/thirdLogin THIRD",
            "auth/thirdBind THIRDBIND", "auth/cleanThirdBind THIRDBIND", "setting/thirdBind THIRDBIND user void", "auth/checkEmail CHECKVCODE",
            "auth/mobileFriends LIST user k=users", "auth/v2/mobileFriends LIST user k=users",
            "common/getVcode VCODE", "user/getEmailCode VCODE", "common/checkVcode CHECKVCODE",
            "user/checkEmail MOBILE", "setting/emailEdit MOBILE", "user/emailEdit MOBILE", "setting/newMobileBind MOBILE",
            "setting/oldMobileCheck MOBILE", "setting/passwordEdit PWD",
            "setting/nameEdit ME", "setting/portraitEdit ME", "setting/sexEdit ME", "setting/cityEdit ME", "setting/universityEdit ME",
            "setting/introduceEdit ME user void", "setting/info USER", "setting/pushSetting ME k=setting", "setting/settingEdit PUSHFLAG k=setting",
            "common/uploadDeviceToken PUSHID", "common/clearDeviceToken PUSHID", "user/uploadLocation ME", "setting/feedback ADD feedback void",
            "common/fileUpload UPLOAD", "isBundEmail MAILFLAG", "common/loginFlg REF common/loginFlg", "common/version REF common/version",
            "user/info USER", "qrCode/toMyInfo USER", "user/myQRCode QR", "user/resetMyQRCode QR", "user/judgeQRCode QR",
            // ---- reference data ----
            "common/loading REF common/loading", "common/citys REF common/citys", "common/countryCodes REF common/countryCodes", "common/hotCitys REF common/hotCitys",
            "common/universitys REF common/universitys", "common/dictionary REF common/dictionary by=code",
            "common/hotLabel REF labels", "common/recommendLabels REF labels", "common/searchLabel REF labels", "common/createLabel OK",
            "common/homePic REF common/homePic", "classify CLASSIFY classify", "classify/getLocalClassify REF classify",
            "classify/searchClassify REF classify", "city/classifys REF city/classifys by=type", "market/classifys REF market/classifys",
            "note/classifys REF classifys", "question/classifys REF classifys", "market/normalClassifys REF classifys",
            "city/lists REF common/citys", "city/home REF city/home", "city/serviceList REF city/home", "city/sellerList REF city/home",
            "city/changeService REF city/home", "city/plusHomeLookNum OK", "cityState REF cityState",
            "house/type REF house/type", "house/facilities REF house/facilities", "house/furniture REF house/furniture",
            "job/educational REF job/educational", "job/welfare REF job/welfare", "secondcar/brand REF brands", "motor/brand REF brands",
            "secondcar/model REF models", "motor/model REF models", "home/hotKey REF home/hotKey", "homeInfo HOMEINFO",
            "home/tags REF home/tags", "tag/tagList REF tag/tagList", "tag/tagNum REF tag/tagNum", "label/count LABELCOUNT",
            "localRecommend/num REF localRecommend/num", "publish/filterData REF publish/filterData by=classifyId", "publish/getArea REF publish/getArea by=city",
            "note/tags REF home/tags", "home/recommendTag REF home/tags", "user/label REF labels", "user/getGreet REF user/getGreet u",
            "user/pointUp LEVEL", "integral/rules REF integral/rules",
            "integral/flow LIST flow mine k=flows", "integral/swapList REF integral/swapList", "integral/swapDetail REF integral/swapDetail by=publishId", "home/getSystemMessage REF home/getSystemMessage",
            "home/attendList REF tag/tagList", "covid/area REF empty", "covid/covidDetail REF covid/covidDetail", "question/rankDetail REF empty",
            "question/rankInfo REF empty",
            // ---- posts (publish) ----
            "v2/recommend PAGE publish feed f=classifyId,type sort=sort", "followList PAGE publish follow feed sort=sort",
            "publish/list PAGE publish feed f=type,classifyId,circleId,label,city k=publishs", "publish/filterList PAGE publish feed f=classifyId,type,city filter",
            "guessYouLike PAGE publish feed f=classifyId other", "publish/houserentList PAGE publish feed t=houserent",
            "publish/jobList PAGE publish feed t=job", "publish/secondcarList PAGE publish feed t=secondcar",
            "publish/detail GET publish k=publish id=publishId,id", "publish/save ADD publish", "publish/savedraft ADD publish draft",
            "publish/draftList PAGE publish mine draft sec", "publish/editReadAuth SET publish id=publishId",
            "publish/like REL like on=publish", "publish/collection REL collection on=publish", "publish/disLike REL dislike on=publish",
            "publish/share BUMP publish inc=shareNum", "publish/comment COMMENT on=publish k=comments sec", "publish/comment/list COMMENTS on=publish sec",
            "publish/like/list LIKERS on=publish", "publish/bureau/join REL join on=publish set=1",
            "publish/bureau/signOut REL join on=publish set=0", "publish/bureau/complete SET publish id=publishId put=completedFlag:1",
            "publish/bureau/deleteUser UNJOIN", "publish/bureau/batchDeleteUser UNJOIN",
            "publish/note ADD note", "publish/question ADD question", "publish/otherService ADD otherservice", "publish/goods ADD market", "publish/motor ADD motor", "publish/secondeCar ADD secondcar",
            "publish/houseRent ADD houserent", "publish/houseNeed ADD houseneed", "publish/park ADD park", "publish/job ADD job",
            "publish/activity ADD activity", "publish/business ADD business", "publish/localServer ADD localservice",
            "user/publish/list PAGE publish of f=type", "user/publish/bureau/list PAGE publish of rel=join",
            "user/publish/collection/list PAGE publish of rel=collection", "user/publish/like/list PAGE publish of rel=like", "user/publish/comment/list MYCOMMENTS on=publish sec",
            "user/publish/comment/revice NOTICES t=comment sec", "user/publish/reviceAt NOTICES t=at sec",
            "user/publish/reviceCollectionAndLike NOTICES t=like,collection sec", "user/reviceComment NOTICES t=comment k=datas sec",
            "user/publish/delete DEL publish id=publishId,id", "user/publish/comment/delete DEL comment id=commentId,id",
            "user/delComment DEL comment id=commentId,id", "user/publishs LIST publish of k=datas", "user/notePublishs LIST publish of k=notes",
            "user/goodsPublishs LIST market of k=goods", "user/questionPublishs LIST question of k=questions",
            "user/cityPublishs LIST publish of k=citys", "user/questionDel DEL question",
            "circle/list PAGE circle", "user/circle/list PAGE circle of rel=join", "circle/join REL join on=circle set=1",
            "circle/signOut REL join on=circle set=0", "circle/publish/list PAGE publish feed f=circleId",
            "report/upload ADD report anon", "common/report ADD report anon",
            // ---- older typed families (market, motor, secondcar, houserent, houseneed, park, job, activity, business,
            //      localservice, otherservice, note, question, news): one shape each ----
            "*/lists LIST * k=@list feed f=classifyId,type", "*/list LIST * k=@list feed f=classifyId,type",
            "*/detail GET * k=@detail", "*/likes LIKERS * k=users", "*/like REL like", "*/collection REL collection",
            "*/comments COMMENTS * k=comments sec", "*/publishComment COMMENT * k=comments one sec", "*/relativeList LIST * k=@list other",
            "*/relativeLists LIST * k=@list other", "*/share BUMP * inc=shareNum", "*/shelfFlg SET * nil as=type:shelfFlg", "*/sale SET * put=saleFlg:1 nil",
            "*/saleOut SET * put=saleFlg:1 nil", "*/rollbackSale SET * put=saleFlg:0 nil",
            "question/answerLists LIST answer f=question_id k=answers,questions", "question/publishAnswer ADD answer html ret=questionId",
            "question/answerLike REL like on=answer", "question/answerCollection REL collection on=answer",
            "question/questionLike REL like on=question", "question/questionCollection REL collection on=question",
            "question/questionLikes LIKERS on=question k=users", "question/questionAnswerLikes LIKERS on=answer k=users",
            "question/answerDetail GET answer", "question/shareQuestion OK", "question/shareQuestionAnswer OK",
            // ---- users, follows, blocks, points, coupons, stores; no reviewer here, so a store application is approved (state 1) when filed ----
            "user/attentions USERS follow dir=out k=users", "user/fans USERS follow dir=in k=users",
            "user/newFans USERS follow dir=in k=users", "user/nearby NEAR k=users placed", "user/recommend NEAR k=users",
            "home/recommendUser NEAR k=users", "home/searchUserList LIST user asPage", "common/searchUser LIST user k=users",
            "user/addPhoneFriend LIST user k=users", "message/findUser CSEARCH", "msg/userAttention REL follow u",
            "user/blackUser REL black u st=type", "user/likeMessageCount COUNT", "user/messageCount COUNT k=numbers",
            "message/chatNum COUNT", "v1/chat/unreadNum COUNT",
            "user/attend ATTEND", "user/attendList ATTEND", "user/attendFlag ATTEND", "integral/increasePoints POINTS",
            "user/coupons LIST coupon of f=type k=userCoupons", "user/couponDetail GET coupon k=userCoupon id=coupon_id,couponId",
            "user/authDetail MY certification k=auth", "user/sellerAuth ADD certification", "user/getSellerApprove MY seller k=seller",
            "seller/add ADD seller k=seller put=state:1 id=seller_auth_id", "seller/claim ADD claim code=contact_email:auth_code", "user/getAsocciation LIST seller k=storeList kw=content",
            "user/getMyPoint PAGE storePoint mine sec", "user/pointlist PAGE storePoint via=sellerAuthId:seller sec", "user/replyPoint SET storePoint id=pointId,id",
            "seller/point ADD storePoint", "seller/pointlist LIST storePoint f=sellerAuthId k=rows",
            "seller/list LIST seller feed f=classifyId k=rows", "seller/recommendSeller LIST seller k=rows",
            "seller/details GET seller k=seller id=sellerId,seller_id,id", "seller/report ADD report anon",
            "seller/relativeList LIST seller k=sellers other", "seller/sellerPosts LIST publish f=sellerId k=datas",
            "localRecommend/list PAGE seller",
            // ---- messages ----
            "message/list MSGHOME", "msg/chatUser MSGHOME", "message/clearUnReadNum READ", "msg/sysmessages NOTICES t=system,follow k=messages",
            // ---- chat (africa-chat/api/) ----
            "v1/user/bind CBIND", "v1/user/batchBind CBATCH", "v1/chat/list CLIST", "v1/chat/search CSEARCH",
            "v1/chat/allRead CALLREAD", "v1/chat/remove CREMOVE", "v1/single/list SMSGS", "v1/group/record/list GMSGS",
            "v1/group/record/save GSAVE", "v1/group/ GNEW", "v1/group/warn/save GNEW t=ALARM", "v1/group/detail GDETAIL",
            "v1/group/search GDETAIL", "v1/group/resetGroupChatQRCode GDETAIL", "v1/group/user/list GUSERS",
            "v1/group/user/chat/list GMINE", "v1/group/setName GSET", "v1/group/setPortrait GSET", "v1/group/setAnnouncement GSET",
            "v1/group/transferGroupOwner GSET", "v1/group/disbanded GDISBAND", "v1/group/user/banChat GMEMBER",
            "v1/group/user/relieveChat GMEMBER", "v1/group/user/setManager GMEMBER", "v1/group/user/cancelManager GMEMBER",
            "v1/group/user/delete GMEMBER", "v1/group/user/remove GMEMBER", "v1/group/user/setPush GMEMBER",
            "v1/group/application/ GAPPLY", "v1/group/application/list GAPPLIST", "v1/group/application/agree GAPPDO",
            "v1/group/application/allAgree GAPPDO", "v1/group/application/refuse GAPPDO", "home/v2/joinLocalGroupChat LOCALJOIN",
            "message/groupUser/list GLOCAL",
            // ---- alarm (africa-warn/api/) ----
            "warn/authJudg WAUTH", "warn/authInfo WAUTH", "warn/auth WAUTH", "warn/dictionary WDICT", "warn/eventList WEVENTS",
            "home/warnFlg WFLAG", "home/warn WHOME", "warn/info WINFO", "warn/warnList WLIST", "warn/pageAround WAROUND",
            "warn/warnSupply WEVENT", "warn/warnEventSupply WEVENT", "warn/warnOver WSET", "warn/changeLevel WSET", "warn/add WADD",
            "warn/cityAround WCITY", "warn/nearbyChat WCHAT", "warn/bindChat WCHAT", "warn/infoChat WCHAT", "warn/exitWarn WJOIN",
            "warn/joinWarn WJOIN", "warn/uploadLocation WLOC",
            // ---- news (news/api/); no reviewer here, so a media certification is approved (state 1) when filed ----
            "news/api/news/list PAGE article feed f=type,classifyId", "news/api/news/detail GET article k=news id=newsId,id",
            "news/api/news/add ADD article", "news/api/news/edit ADD article", "news/api/news/delete DEL article id=newsId,id",
            "news/api/news/like REL like on=article", "news/api/news/collect REL collection on=article",
            "news/api/news/likeList LIKERS on=article", "news/api/comment/list COMMENTS on=article",
            "news/api/comment/add COMMENT on=article", "news/api/comment/delete DEL comment id=commentId,id",
            "news/api/auth/apply ADD newsAuth put=state:1", "news/api/auth/info MY newsAuth k=mtoAuth", "news/api/user/publish PAGE article mine",
            "news/api/user/otherPublish PAGE article of", "news/api/user/collect PAGE article of rel=collection",
            "news/api/user/comment MYCOMMENTS on=article k=news", "news/api/user/like PAGE article of rel=like",
            // ---- Google reverse geocoding (maps/api/) ----
            "geocode/json GEO",
            // ---- WeChat sign-in (api.weixin.qq.com): the sign-in code for the user's openid ----
            "sns/oauth2/access_token WXTOKEN",
    };

    /** Typed families: list key(s), detail key. */
    static final Map<String, String[]> FAMILIES = new HashMap<>();

    static {
        String[] f = {"market goods,motors goods", "motor motors,goods motor", "secondcar secondcars secondcar",
                "houserent houserents houserent", "houseneed houseneeds houseneed", "park parks park", "job jobs job",
                "activity activitys activity", "business businesss business", "localservice services service",
                "otherservice otherservices otherservice", "note notes note", "question questions question", "news news news"};
        for (String x : f) FAMILIES.put(x.split(" ")[0], new String[]{x.split(" ")[1], x.split(" ")[2]});
    }
}
