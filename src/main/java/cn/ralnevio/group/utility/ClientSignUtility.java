/*
 * Answers both questions from the user held by GroupApplication, read fresh on every call rather
 * than cached. A null user short-circuits to false before any status is read, so a missing user is
 * neither active nor VIP.
 */
package cn.ralnevio.group.utility;

import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.bean.SysUser;
import cn.ralnevio.group.stateenum.ActiveStateEnum;
import cn.ralnevio.group.stateenum.VipStateEnum;

/**
 * 当前设备用户的激活与VIP状态；没有登录的用户两者都不是
 */
public class ClientSignUtility {

    public static boolean isActive() {
        SysUser user = GroupApplication.getInstance().getSysUser();
        return user != null && ActiveStateEnum.getState(user.getActiveStatus()) == ActiveStateEnum.YES;
    }

    public static boolean isVip() {
        SysUser user = GroupApplication.getInstance().getSysUser();
        return user != null && VipStateEnum.getState(user.getVipStatus()) == VipStateEnum.YES;
    }
}
