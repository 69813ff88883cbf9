package nl.tortelio.squadleader;

public final class R {
	private R() {
	}
}
