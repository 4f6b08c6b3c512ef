// Stand-in for the UC game SDK (sign-in and billing, served by no registry).
package cn.uc.gamesdk.info;

public class GameParamInfo {
	public int gameId;
	public FeatureSwitch featureSwitch;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
		this.featureSwitch = featureSwitch;
	}
}
