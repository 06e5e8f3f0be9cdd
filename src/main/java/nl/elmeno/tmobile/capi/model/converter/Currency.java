/*
 * Converts amounts to whole cents, each constant naming the unit of its input: EURO multiplies by
 * 100 before rounding, so 1.5 gives 150, while CENT only rounds, so 149.5 gives 150.
 * CENT.toEuro(150) gives 1.5.
 */
package nl.elmeno.tmobile.capi.model.converter;

public enum Currency {

	EURO {
		@Override
		public int toCent(final double euro) {
			// Math.round on a double returns a long, and the int cast wraps values beyond int
			// range, whereas the float overloads saturate at the int limits.
			return (int) Math.round(100.0 * euro);
		}

		@Override
		public int toCent(final float euro) {
			return Math.round(100F * euro);

		}

		@Override
		public float toEuro(final int cent) {
			return (float) cent;
		}
	},
	CENT {
		@Override
		public int toCent(final double euro) {
			return (int) Math.round(euro);
		}

		@Override
		public int toCent(final float euro) {
			return Math.round(euro);
		}

		@Override
		public float toEuro(final int cent) {
			return 0.01F * cent;
		}
	};

	public abstract int toCent(double euro);

	public abstract int toCent(float euro);

	public abstract float toEuro(int cent);

}
