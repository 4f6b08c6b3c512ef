// Stand-in for the UC game SDK (sign-in and billing, served by no registry).
package cn.uc.gamesdk.info;

public class PaymentInfo {
	public String customInfo, roleId, roleName;
	public float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}
}
