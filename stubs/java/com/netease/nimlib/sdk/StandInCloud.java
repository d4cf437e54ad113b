// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 云信云端在本进程内的替身：登录状态、用户资料、好友、消息、最近联系人（未读数）、群和群成员、自定义通知，
 * 以及各 *ServiceObserve 注册的观察者（在主线程回调）。
 * <p>
 * 各 Service 通过这里读写数据；测试和启动器用其中的公开方法模拟“云端”的另一方：
 * {@link #receive(String, IMMessage)} / {@link #receiveText(String, String)} / {@link #receiveCustom} 投递收到的消息，
 * {@link #receiveCustomNotification} 投递自定义通知，{@link #kick()} 把当前账号踢下线，
 * {@link #putUser}、{@link #putTeam}、{@link #acceptTeamInvite} 准备用户和群，
 * {@link #getMessages}、{@link #getSentMessages()}、{@link #getSentNotifications()} 读取已发送的内容，
 * {@link #reset()} 清空数据。
 */
public final class StandInCloud {
    public static final String EVENT_ONLINE_STATUS = "onlineStatus";
    public static final String EVENT_RECEIVE_MESSAGE = "receiveMessage";
    public static final String EVENT_MSG_STATUS = "msgStatus";
    public static final String EVENT_RECENT_CONTACT = "recentContact";
    public static final String EVENT_RECENT_CONTACT_DELETED = "recentContactDeleted";
    public static final String EVENT_CUSTOM_NOTIFICATION = "customNotification";

    /** 群人数上限 */
    public static final int TEAM_CAPACITY = 200;

    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Map<FriendFieldEnum, Object>> friends = new LinkedHashMap<>();
    private static final List<IMMessage> messages = new ArrayList<>();
    private static final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private static final List<CustomNotification> sentNotifications = new ArrayList<>();
    private static final Map<String, Team> teams = new LinkedHashMap<>();
    private static final Map<String, Map<String, TeamMember>> teamMembers = new HashMap<>();
    private static final Map<String, Set<String>> teamInvites = new HashMap<>();
    private static int teamSeq = 10000;

    private static final Map<String, List<Observer<Object>>> observers = new HashMap<>();
    private static final List<IMMessageFilter> filters = new ArrayList<>();
    private static MsgAttachmentParser parser;
    private static String chattingId;
    private static SessionTypeEnum chattingType;

    private StandInCloud() {
    }

    // ------------------------------------------------------------------ 进程与数据

    /**
     * 新进程启动（NIMClient.init）：丢掉上一个进程的观察者、解析器、过滤器和登录状态，云端数据保留
     */
    static synchronized void restartProcess() {
        observers.clear();
        filters.clear();
        parser = null;
        chattingId = null;
        chattingType = null;
        account = null;
        status = StatusCode.UNLOGIN;
    }

    /**
     * 清空云端数据并登出（不通知观察者）。应用注册的观察者、解析器和过滤器保留
     */
    public static synchronized void reset() {
        account = null;
        status = StatusCode.UNLOGIN;
        users.clear();
        friends.clear();
        messages.clear();
        recents.clear();
        sentNotifications.clear();
        teams.clear();
        teamMembers.clear();
        teamInvites.clear();
        chattingId = null;
        chattingType = null;
    }

    // ------------------------------------------------------------------ 登录

    /**
     * 登录：账号和 token 都不为空即成功（token 由应用的服务器签发）
     */
    public static synchronized boolean login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return false;
        }
        account = info.getAccount();
        // The token is never checked and the status jumps straight to LOGINED, unlike the service,
        // which checks the token against the account and fails a wrong one with 302.
        setStatus(StatusCode.LOGINED);
        return true;
    }

    public static synchronized void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /**
     * 当前账号在别处登录，被踢下线
     */
    public static synchronized void kick() {
        account = null;
        setStatus(StatusCode.KICKOUT);
    }

    /** 当前登录的账号，未登录为 null */
    public static synchronized String getAccount() {
        return account;
    }

    public static synchronized StatusCode getStatus() {
        return status;
    }

    private static void setStatus(StatusCode code) {
        status = code;
        post(EVENT_ONLINE_STATUS, code);
    }

    // ------------------------------------------------------------------ 用户与好友

    /**
     * 云端的用户资料（应用服务器创建云信账号时写入）
     */
    public static synchronized void putUser(final String account, final String name, final String avatar) {
        users.put(account, new UserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }
        });
    }

    public static synchronized UserInfo getUser(String account) {
        return users.get(account);
    }

    /** 用户昵称，没有资料时为 null */
    public static synchronized String getUserName(String account) {
        UserInfo user = users.get(account);
        return user != null ? user.getName() : null;
    }

    public static synchronized boolean isFriend(String account) {
        return friends.containsKey(account);
    }

    public static synchronized void addFriend(String account) {
        if (!friends.containsKey(account)) {
            friends.put(account, new HashMap<FriendFieldEnum, Object>());
        }
    }

    /**
     * 修改好友资料；不是好友时返回 false
     */
    public static synchronized boolean updateFriend(String account, Map<FriendFieldEnum, Object> fields) {
        Map<FriendFieldEnum, Object> friend = friends.get(account);
        if (friend == null) {
            return false;
        }
        friend.putAll(fields);
        return true;
    }

    /** 好友备注名，没有时为 null */
    public static synchronized String getFriendAlias(String account) {
        Map<FriendFieldEnum, Object> friend = friends.get(account);
        Object alias = friend != null ? friend.get(FriendFieldEnum.ALIAS) : null;
        return alias != null ? alias.toString() : null;
    }

    // ------------------------------------------------------------------ 消息

    public static synchronized void registerParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    public static synchronized void addFilter(IMMessageFilter filter) {
        filters.add(filter);
    }

    /**
     * 当前正在聊天的会话：收到它的消息不计未读。id 为 null 表示没有
     */
    public static synchronized void setChatting(String sessionId, SessionTypeEnum sessionType) {
        chattingId = sessionId;
        chattingType = sessionType;
        if (sessionId != null) {
            clearUnread(sessionId, sessionType);
        }
    }

    /**
     * 发送消息：未登录失败 408，群不存在 803，不在群里 802，否则成功 200。
     * 消息存入会话，更新最近联系人，并通知消息状态观察者
     */
    public static int send(IMMessage message) {
        int code;
        synchronized (StandInCloud.class) {
            if (account == null) {
                code = ResponseCode.RES_ETIMEOUT;
            } else if (message.getSessionType() == SessionTypeEnum.Team && !teams.containsKey(message.getSessionId())) {
                code = ResponseCode.RES_TEAM_ENOTEXIST;
            } else if (message.getSessionType() == SessionTypeEnum.Team && getTeamMember(message.getSessionId(), account) == null) {
                code = ResponseCode.RES_TEAM_ENACCESS;
            } else {
                code = ResponseCode.RES_SUCCESS;
            }
            if (message.getFromAccount() == null) {
                message.setFromAccount(account);
            }
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail);
            // The message is only kept in this process and no other account is sent it, whereas
            // the service delivers it to the other side of the session.
            store(message);
            updateRecent(message, false);
        }
        post(EVENT_MSG_STATUS, message);
        return code;
    }

    /**
     * 保存消息到本地；notify 为 true 时像收到消息一样通知观察者并更新最近联系人
     */
    public static void save(IMMessage message, boolean notify) {
        synchronized (StandInCloud.class) {
            if (message.getFromAccount() == null) {
                message.setFromAccount(account);
            }
            store(message);
            if (notify) {
                updateRecent(message, message.getDirect() == MsgDirectionEnum.In);
            }
        }
        if (notify) {
            post(EVENT_RECEIVE_MESSAGE, listOf(message));
        }
    }

    /**
     * 投递一条收到的消息（来自 fromAccount）。P2P 消息的 sessionId 是对方账号，群消息的是群 id。
     * 自定义附件像经过云端一样先 toJson，再由应用注册的解析器还原
     */
    public static IMMessage receive(String fromAccount, IMMessage message) {
        synchronized (StandInCloud.class) {
            message.setFromAccount(fromAccount);
            message.setFromNick(getUserName(fromAccount));
            message.setDirect(MsgDirectionEnum.In);
            message.setStatus(MsgStatusEnum.success);
            if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                message.setAttachment(parse(message.getAttachment().toJson(true)));
            }
            store(message);
            updateRecent(message, true);
        }
        post(EVENT_RECEIVE_MESSAGE, listOf(message));
        return message;
    }

    /**
     * 投递一条对方发来的 P2P 文本消息
     */
    public static IMMessage receiveText(String fromAccount, String text) {
        return receive(fromAccount, MessageBuilder.createTextMessage(fromAccount, SessionTypeEnum.P2P, text));
    }

    /**
     * 投递一条自定义消息，附件为 json（应用的 CustomAttachParser 能解析的格式）
     */
    public static IMMessage receiveCustom(String fromAccount, String sessionId, SessionTypeEnum sessionType, String attachJson) {
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, "", null);
        message.setAttachment(parse(attachJson));
        return receive(fromAccount, message);
    }

    private static synchronized MsgAttachment parse(String json) {
        return parser != null && json != null ? parser.parse(json) : null;
    }

    private static void store(IMMessage message) {
        for (IMMessage m : messages) {
            if (m.isTheSame(message)) {
                return;
            }
        }
        messages.add(message);
    }

    /** 会话里的全部消息，按时间先后 */
    public static synchronized List<IMMessage> getMessages(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getSessionType() == sessionType && TextUtils.equals(m.getSessionId(), sessionId)) {
                result.add(m);
            }
        }
        return result;
    }

    /** 本端发出的全部消息，按时间先后 */
    public static synchronized List<IMMessage> getSentMessages() {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getDirect() == MsgDirectionEnum.Out) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * 以 anchor 为锚点查询历史消息（不含锚点）。锚点不在库里时按时间比较，时间为 0 表示最新
     */
    public static synchronized List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> session = getMessages(anchor.getSessionId(), anchor.getSessionType());
        int index = -1;
        for (int i = 0; i < session.size(); i++) {
            if (session.get(i).isTheSame(anchor)) {
                index = i;
            }
        }
        List<IMMessage> result;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            int end = index;
            if (end < 0) {
                end = 0;
                while (end < session.size() && (anchor.getTime() == 0 || session.get(end).getTime() <= anchor.getTime())) {
                    end++;
                }
            }
            result = new ArrayList<>(session.subList(Math.max(0, end - limit), end));
        } else {
            int start = index + 1;
            if (index < 0) {
                start = 0;
                while (start < session.size() && session.get(start).getTime() < anchor.getTime()) {
                    start++;
                }
            }
            result = new ArrayList<>(session.subList(start, Math.min(session.size(), start + limit)));
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return result;
    }

    public static synchronized List<IMMessage> queryByUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (String uuid : uuids) {
            for (IMMessage m : messages) {
                if (m.getUuid().equals(uuid)) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    public static synchronized void clearHistory(String sessionId, SessionTypeEnum sessionType) {
        messages.removeAll(getMessages(sessionId, sessionType));
    }

    // ------------------------------------------------------------------ 最近联系人

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    private static void updateRecent(IMMessage message, boolean incoming) {
        for (IMMessageFilter filter : filters) {
            if (filter.shouldIgnore(message)) {
                return;
            }
        }
        String key = key(message.getSessionId(), message.getSessionType());
        RecentContact recent = recents.get(key);
        if (recent == null) {
            recent = new RecentContact(message.getSessionId(), message.getSessionType());
        }
        recents.remove(key);
        recents.put(key, recent);
        recent.setLastMessage(message);
        CustomMessageConfig config = message.getConfig();
        boolean chatting = message.getSessionType() == chattingType && TextUtils.equals(message.getSessionId(), chattingId);
        if (incoming && !chatting && (config == null || config.enableUnreadCount)) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        post(EVENT_RECENT_CONTACT, listOf(recent.copy()));
    }

    /** 最近联系人（副本），最新的在前（时间相同时后更新的在前） */
    public static synchronized List<RecentContact> getRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        for (RecentContact recent : recents.values()) {
            result.add(0, recent.copy());
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact o1, RecentContact o2) {
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
        return result;
    }

    public static synchronized RecentContact getRecentContact(String contactId, SessionTypeEnum sessionType) {
        RecentContact recent = recents.get(key(contactId, sessionType));
        return recent != null ? recent.copy() : null;
    }

    public static void deleteRecentContact(String contactId, SessionTypeEnum sessionType) {
        RecentContact removed;
        synchronized (StandInCloud.class) {
            removed = recents.remove(key(contactId, sessionType));
        }
        if (removed != null) {
            post(EVENT_RECENT_CONTACT_DELETED, removed.copy());
        }
    }

    /**
     * 保存应用对最近联系人的修改（标记位、扩展字段、消息状态）
     */
    public static synchronized void updateRecent(RecentContact changed) {
        RecentContact recent = recents.get(key(changed.getContactId(), changed.getSessionType()));
        if (recent == null) {
            return;
        }
        recent.setTag(changed.getTag());
        recent.setExtension(changed.getExtension());
        recent.setMsgStatus(changed.getMsgStatus());
        post(EVENT_RECENT_CONTACT, listOf(recent.copy()));
    }

    public static synchronized void clearUnread(String contactId, SessionTypeEnum sessionType) {
        RecentContact recent = recents.get(key(contactId, sessionType));
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.setUnreadCount(0);
            post(EVENT_RECENT_CONTACT, listOf(recent.copy()));
        }
    }

    public static synchronized int getTotalUnread() {
        int total = 0;
        for (RecentContact recent : recents.values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    // ------------------------------------------------------------------ 自定义通知

    /** 发送自定义通知：未登录 408，否则 200 */
    public static synchronized int sendCustomNotification(CustomNotification notification) {
        if (account == null) {
            return ResponseCode.RES_ETIMEOUT;
        }
        notification.setFromAccount(account);
        notification.setTime(System.currentTimeMillis());
        // The notification is only recorded for getSentNotifications and no account receives it
        // here, unlike the service, which forwards it to the session it names.
        sentNotifications.add(notification);
        return ResponseCode.RES_SUCCESS;
    }

    public static synchronized List<CustomNotification> getSentNotifications() {
        return new ArrayList<>(sentNotifications);
    }

    /**
     * 投递一条来自 fromAccount 的自定义通知
     */
    public static void receiveCustomNotification(String fromAccount, CustomNotification notification) {
        notification.setFromAccount(fromAccount);
        if (notification.getTime() == 0) {
            notification.setTime(System.currentTimeMillis());
        }
        post(EVENT_CUSTOM_NOTIFICATION, notification);
    }

    // ------------------------------------------------------------------ 群

    /**
     * 当前账号建群，自己是群主；members 按邀请规则加入，超出人数上限的放进 failedAccounts
     */
    public static synchronized Team createTeam(Map<TeamFieldEnum, ?> fields, TeamTypeEnum type, List<String> members,
                                               List<String> failedAccounts) {
        String tid;
        do {
            // Team ids come from a counter that starts at 10000, so the first team built here gets
            // 10001, whereas the service assigns ids itself.
            tid = String.valueOf(++teamSeq);
        } while (teams.containsKey(tid));
        Team team = new Team(tid, null, type, account, System.currentTimeMillis());
        team.applyFields(fields);
        teams.put(tid, team);
        teamMembers.put(tid, new LinkedHashMap<String, TeamMember>());
        teamMembers.get(tid).put(account, new TeamMember(tid, account, TeamMemberType.Owner, System.currentTimeMillis()));
        invite(team, members, failedAccounts);
        return team;
    }

    /**
     * 云端已有的群（别的客户端建的），owner 为群主，members 为普通成员
     */
    public static synchronized Team putTeam(String tid, String name, TeamTypeEnum type, VerifyTypeEnum verifyType,
                                            String owner, String... members) {
        Team team = new Team(tid, name, type, owner, System.currentTimeMillis());
        Map<TeamFieldEnum, Object> fields = new HashMap<>();
        fields.put(TeamFieldEnum.VerifyType, verifyType);
        team.applyFields(fields);
        teams.put(tid, team);
        Map<String, TeamMember> map = new LinkedHashMap<>();
        map.put(owner, new TeamMember(tid, owner, TeamMemberType.Owner, System.currentTimeMillis()));
        for (String member : members) {
            map.put(member, new TeamMember(tid, member, TeamMemberType.Normal, System.currentTimeMillis()));
        }
        teamMembers.put(tid, map);
        return team;
    }

    public static synchronized Team getTeam(String tid) {
        return teams.get(tid);
    }

    /** 当前账号所在的群 */
    public static synchronized List<Team> getMyTeams() {
        List<Team> result = new ArrayList<>();
        for (Team team : teams.values()) {
            if (getTeamMember(team.getId(), account) != null) {
                result.add(team);
            }
        }
        return result;
    }

    public static synchronized List<TeamMember> getTeamMembers(String tid) {
        Map<String, TeamMember> map = teamMembers.get(tid);
        return map != null ? new ArrayList<>(map.values()) : new ArrayList<TeamMember>();
    }

    public static synchronized TeamMember getTeamMember(String tid, String account) {
        Map<String, TeamMember> map = teamMembers.get(tid);
        return map != null && account != null ? map.get(account) : null;
    }

    /** 尚未同意邀请的账号 */
    public static synchronized List<String> getTeamInvites(String tid) {
        Set<String> invites = teamInvites.get(tid);
        return invites != null ? new ArrayList<>(invites) : new ArrayList<String>();
    }

    private static boolean isManager(String tid) {
        TeamMember me = getTeamMember(tid, account);
        return me != null && (me.getType() == TeamMemberType.Owner || me.getType() == TeamMemberType.Manager);
    }

    /**
     * 邀请入群。高级群被邀请人需要同意时只记下邀请并返回 810，否则直接加入返回 200
     */
    private static int invite(Team team, List<String> accounts, List<String> failedAccounts) {
        Map<String, TeamMember> map = teamMembers.get(team.getId());
        boolean needAuth = team.getType() == TeamTypeEnum.Advanced && team.getTeamBeInviteMode() == TeamBeInviteModeEnum.NeedAuth;
        boolean invited = false;
        for (String member : accounts) {
            if (map.containsKey(member)) {
                continue;
            }
            if (map.size() + getTeamInvites(team.getId()).size() >= TEAM_CAPACITY) {
                failedAccounts.add(member);
            } else if (needAuth) {
                if (!teamInvites.containsKey(team.getId())) {
                    teamInvites.put(team.getId(), new LinkedHashSet<String>());
                }
                teamInvites.get(team.getId()).add(member);
                invited = true;
            } else {
                map.put(member, new TeamMember(team.getId(), member, TeamMemberType.Normal, System.currentTimeMillis()));
            }
        }
        return invited ? ResponseCode.RES_TEAM_INVITE_SUCCESS : ResponseCode.RES_SUCCESS;
    }

    /**
     * 拉人入群：群不存在 803，只许管理员邀请而自己不是 802，邀请待同意 810，否则 200
     */
    public static synchronized int addTeamMembers(String tid, List<String> accounts, List<String> failedAccounts) {
        Team team = teams.get(tid);
        if (team == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (getTeamMember(tid, account) == null
                || (team.getTeamInviteMode() == TeamInviteModeEnum.Manager && team.getType() == TeamTypeEnum.Advanced && !isManager(tid))) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        return invite(team, accounts, failedAccounts);
    }

    /**
     * 被邀请人同意入群
     */
    public static synchronized int acceptTeamInvite(String tid, String invitee) {
        Set<String> invites = teamInvites.get(tid);
        if (invites == null || !invites.remove(invitee)) {
            return ResponseCode.RES_ENONEXIST;
        }
        teamMembers.get(tid).put(invitee, new TeamMember(tid, invitee, TeamMemberType.Normal, System.currentTimeMillis()));
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * 设管理员（群主操作）：不是群主 802，有人不在群里 804
     */
    public static synchronized int addTeamManagers(String tid, List<String> accounts, List<TeamMember> changed) {
        TeamMember me = getTeamMember(tid, account);
        if (me == null || me.getType() != TeamMemberType.Owner) {
            return teams.containsKey(tid) ? ResponseCode.RES_TEAM_ENACCESS : ResponseCode.RES_TEAM_ENOTEXIST;
        }
        for (String member : accounts) {
            if (getTeamMember(tid, member) == null) {
                return ResponseCode.RES_TEAM_EMEMBER_NOTEXIST;
            }
        }
        for (String member : accounts) {
            TeamMember teamMember = getTeamMember(tid, member);
            teamMember.setType(TeamMemberType.Manager);
            changed.add(teamMember);
        }
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * 申请入群：群不存在 803，已在群里 809，满员 801，需要验证 808（申请已发出），不接受申请 802，直接加入 200
     */
    public static synchronized int applyJoinTeam(String tid) {
        Team team = teams.get(tid);
        if (team == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (getTeamMember(tid, account) != null) {
            return ResponseCode.RES_TEAM_ALREADY_IN;
        }
        if (team.getMemberCount() >= TEAM_CAPACITY) {
            return ResponseCode.RES_TEAM_ECOUNT_LIMIT;
        }
        if (team.getVerifyType() == VerifyTypeEnum.Apply) {
            return ResponseCode.RES_TEAM_APPLY_SUCCESS;
        }
        if (team.getVerifyType() == VerifyTypeEnum.Private) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        teamMembers.get(tid).put(account, new TeamMember(tid, account, TeamMemberType.Normal, System.currentTimeMillis()));
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * 修改群资料：群不存在 803，只许管理员修改而自己不是 802
     */
    public static synchronized int updateTeam(String tid, Map<TeamFieldEnum, ?> fields) {
        Team team = teams.get(tid);
        if (team == null) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (getTeamMember(tid, account) == null
                || (team.getTeamUpdateMode() == TeamUpdateModeEnum.Manager && !isManager(tid))) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        team.applyFields(fields);
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * 移出成员（群主、管理员操作）
     */
    public static synchronized int removeTeamMembers(String tid, List<String> accounts) {
        if (!teams.containsKey(tid)) {
            return ResponseCode.RES_TEAM_ENOTEXIST;
        }
        if (!isManager(tid)) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        for (String member : accounts) {
            TeamMember teamMember = getTeamMember(tid, member);
            if (teamMember != null && teamMember.getType() != TeamMemberType.Owner) {
                teamMembers.get(tid).remove(member);
            }
        }
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * 退群：不在群里 804，群主不能退群 802
     */
    public static synchronized int quitTeam(String tid) {
        TeamMember me = getTeamMember(tid, account);
        if (me == null) {
            return ResponseCode.RES_TEAM_EMEMBER_NOTEXIST;
        }
        if (me.getType() == TeamMemberType.Owner) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        teamMembers.get(tid).remove(account);
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * 解散群（群主操作）
     */
    public static synchronized int dismissTeam(String tid) {
        TeamMember me = getTeamMember(tid, account);
        if (me == null || me.getType() != TeamMemberType.Owner) {
            return teams.containsKey(tid) ? ResponseCode.RES_TEAM_ENACCESS : ResponseCode.RES_TEAM_ENOTEXIST;
        }
        teamMembers.get(tid).clear();
        teamInvites.remove(tid);
        return ResponseCode.RES_SUCCESS;
    }

    // ------------------------------------------------------------------ 观察者

    /**
     * 注册（register 为 true）或注销观察者；event 为 EVENT_* 之一
     */
    @SuppressWarnings("unchecked")
    public static synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<Object>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add((Observer<Object>) observer);
        }
    }

    private static synchronized void post(final String event, final Object value) {
        List<Observer<Object>> list = observers.get(event);
        if (list == null || list.isEmpty()) {
            return;
        }
        final List<Observer<Object>> targets = new ArrayList<>(list);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<Object> observer : targets) {
                    observer.onEvent(value);
                }
            }
        });
    }

    private static <T> List<T> listOf(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
