package cn.ralnevio.group.stateenum;

/**
 * 群详情的切换方向：上一个或下一个
 */
public enum PositionChoiceEnum {
	PREVIOUS(0), NEXT(1);

	private int flag;

	private PositionChoiceEnum(int flag) {
		this.flag = flag;
	}

	/**
	 * The flag is sent as the direction argument of the change-detail request: 0 for previous, 1
	 * for next.
	 */
	public int getFlag() {
		return flag;
	}
}
