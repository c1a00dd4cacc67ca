package cn.ralnevio.group.stateenum;

/**
 * 设备激活状态：1为已激活，其余为未激活
 */
public enum ActiveStateEnum {
	YES(1), NO(0);

	private int state;

	private ActiveStateEnum(int state) {
		this.state = state;
	}

	/**
	 * null is tested before unboxing; any value other than 1, such as 2, gives NO.
	 */
	public static ActiveStateEnum getState(Integer state) {
		return state != null && state == YES.state ? YES : NO;
	}
}
