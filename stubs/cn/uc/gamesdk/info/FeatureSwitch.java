// Stand-in for the UC game SDK (sign-in and billing, served by no registry).
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	public final boolean payFeature, userCenterFeature;

	public FeatureSwitch(boolean payFeature, boolean userCenterFeature) {
		this.payFeature = payFeature;
		this.userCenterFeature = userCenterFeature;
	}
}
