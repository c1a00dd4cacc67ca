/*
 * Carries one user record as mutable fields with getters and setters and no other behaviour. Most
 * String setters trim surrounding whitespace and let null pass through unchanged, so a stored
 * value of theirs never starts or ends with spaces. username and vipActiveNo are the exception and
 * are stored exactly as given. Integer and Date fields are objects, so an unset field reads as
 * null rather than zero.
 */
package cn.ralnevio.group.bean;

import java.util.Date;

public class SysUser {
    private String ucode;

    private String phone;

    private String psword;

    /**
     * Boxed, so null means not set; no range of values is checked anywhere in this class.
     */
    private Integer status;

    private String nickName;

    private String avatar;

    private String avatarbig;

    private String realName;

    private Date birthday;

    private Integer sex;

    private String deviceId;

    private Integer deviceType;

    private Integer type;

    private Integer activeStatus;

    private String weixin;

    private String zhifubao;

    private String superAgent;

    private String activeNo;
    
    private String username;
    
    private Integer vipStatus;
    
    private String vipActiveNo;

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        // Null stays null; otherwise leading and trailing whitespace is removed, e.g. " a1 " is
        // stored as "a1".
        this.ucode = ucode == null ? null : ucode.trim();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? null : phone.trim();
    }

    public String getPsword() {
        return psword;
    }

    public void setPsword(String psword) {
        // Trimmed like the other text fields, so spaces at either end of the given password are
        // dropped before storage.
        this.psword = psword == null ? null : psword.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? null : nickName.trim();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? null : avatar.trim();
    }

    public String getAvatarbig() {
        return avatarbig;
    }

    public void setAvatarbig(String avatarbig) {
        this.avatarbig = avatarbig == null ? null : avatarbig.trim();
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName == null ? null : realName.trim();
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        // Keeps the caller's Date object itself, so changes made to it afterwards show through
        // getBirthday.
        this.birthday = birthday;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? null : deviceId.trim();
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin == null ? null : weixin.trim();
    }

    public String getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(String zhifubao) {
        this.zhifubao = zhifubao == null ? null : zhifubao.trim();
    }

    public String getSuperAgent() {
        return superAgent;
    }

    public void setSuperAgent(String superAgent) {
        this.superAgent = superAgent == null ? null : superAgent.trim();
    }

    public String getActiveNo() {
        return activeNo;
    }

    public void setActiveNo(String activeNo) {
        this.activeNo = activeNo == null ? null : activeNo.trim();
    }

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		// Unlike the setters above, no trim is applied, so surrounding whitespace is kept.
		this.username = username;
	}

	public Integer getVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(Integer vipStatus) {
		this.vipStatus = vipStatus;
	}

	public String getVipActiveNo() {
		return vipActiveNo;
	}

	public void setVipActiveNo(String vipActiveNo) {
		// Also stored untrimmed, unlike activeNo, which is trimmed.
		this.vipActiveNo = vipActiveNo;
	}
}
