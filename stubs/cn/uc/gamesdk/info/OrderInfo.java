// Stand-in for the UC game SDK (sign-in and billing, served by no registry).
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;
	private final float orderAmount;

	public OrderInfo(String orderId, float orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	/** Pay way 0: the stand-in has no payment channel. */
	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "stand-in";
	}
}
