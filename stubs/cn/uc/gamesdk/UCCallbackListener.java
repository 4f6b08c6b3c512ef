// Stand-in for the UC game SDK (sign-in and billing, served by no registry).
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
