package cn.ralnevio.group.stateenum;

/**
 * 设备VIP状态：1为已激活，其余为未激活
 */
public enum VipStateEnum {
	YES(1), NO(0);

	private int state;

	private VipStateEnum(int state) {
		this.state = state;
	}

	/**
	 * Same rule as ActiveStateEnum: null or any value other than 1 gives NO, and null is tested
	 * before unboxing.
	 */
	public static VipStateEnum getState(Integer state) {
		return state != null && state == YES.state ? YES : NO;
	}
}
