// Stand-in for the UC game SDK (sign-in and billing, served by no registry).
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
