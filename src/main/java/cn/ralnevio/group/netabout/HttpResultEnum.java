/*
 * Maps the status string of a response onto one of two outcomes, defaulting to failure for any
 * status it does not know.
 */
package cn.ralnevio.group.netabout;

public enum HttpResultEnum {
	HTTP_FALSE("0", "获取数据错误"), HTTP_TRUE("1", "获取数据成功");
	private String status;
	private String description;

	private HttpResultEnum(String status, String description) {
		this.status = status;
		this.description = description;
	}

	public static HttpResultEnum getHttpResultEnum(String status) {
		// Starting from HTTP_FALSE means a null, missing or unknown status such as "2" yields
		// failure; only an exact "1" gives HTTP_TRUE.
		HttpResultEnum result = HttpResultEnum.HTTP_FALSE;
		for (HttpResultEnum httpResultEnum : HttpResultEnum.values()) {
			if (httpResultEnum.getStatus().equals(status)) {
				result = httpResultEnum;
				break;
			}
		}
		return result;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Changes the shared constant, so later lookups compare against the new value.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
