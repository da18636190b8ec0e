// Stand-in for Minecraft's AABB (the real game can't be had here).
package net.minecraft.world.phys;

import java.util.Optional;

/** An immutable axis-aligned box. */
public class AABB {
	public final double f_82288_;
	public final double f_82289_;
	public final double f_82290_;
	public final double f_82291_;
	public final double f_82292_;
	public final double f_82293_;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.f_82288_ = Math.min(x1, x2);
		this.f_82289_ = Math.min(y1, y2);
		this.f_82290_ = Math.min(z1, z2);
		this.f_82291_ = Math.max(x1, x2);
		this.f_82292_ = Math.max(y1, y2);
		this.f_82293_ = Math.max(z1, z2);
	}

	/** Grows the box by the vector, on the side each component points to. */
	public AABB m_82369_(Vec3 v) {
		return new AABB(
			f_82288_ + Math.min(v.f_82479_, 0), f_82289_ + Math.min(v.f_82480_, 0), f_82290_ + Math.min(v.f_82481_, 0),
			f_82291_ + Math.max(v.f_82479_, 0), f_82292_ + Math.max(v.f_82480_, 0), f_82293_ + Math.max(v.f_82481_, 0));
	}

	public AABB m_82400_(double amount) {
		return new AABB(f_82288_ - amount, f_82289_ - amount, f_82290_ - amount, f_82291_ + amount, f_82292_ + amount, f_82293_ + amount);
	}

	public boolean intersects(AABB other) {
		return f_82288_ < other.f_82291_ && f_82291_ > other.f_82288_
			&& f_82289_ < other.f_82292_ && f_82292_ > other.f_82289_
			&& f_82290_ < other.f_82293_ && f_82293_ > other.f_82290_;
	}

	/**
	 * The point where the segment from -> to enters the box, on its surface. A segment that starts
	 * inside the box, or never reaches it, misses.
	 */
	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
		Vec3 delta = to.m_82546_(from);
		double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
		double[] step = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
		double[] min = {f_82288_, f_82289_, f_82290_};
		double[] max = {f_82291_, f_82292_, f_82293_};
		double enter = Double.NEGATIVE_INFINITY;
		double exit = Double.POSITIVE_INFINITY;
		for (int axis = 0; axis < 3; axis++) {
			if (step[axis] == 0) {
				if (start[axis] < min[axis] || start[axis] > max[axis]) {
					return Optional.empty();
				}
				continue;
			}
			double t1 = (min[axis] - start[axis]) / step[axis];
			double t2 = (max[axis] - start[axis]) / step[axis];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		if (enter < 0 || enter > 1 || enter > exit) {
			return Optional.empty();
		}
		return Optional.of(from.m_82520_(delta.f_82479_ * enter, delta.f_82480_ * enter, delta.f_82481_ * enter));
	}
}
