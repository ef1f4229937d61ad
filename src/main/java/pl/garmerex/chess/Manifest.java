/*
 * Exposes one permission name, namespaced under the package, as a compile-time string constant.
 */
package pl.garmerex.chess;

public final class Manifest {

	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "pl.garmerex.chess.permission.C2D_MESSAGE";
	}
}
