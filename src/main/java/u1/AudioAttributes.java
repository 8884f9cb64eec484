package u1;

/**
 * Audio attributes of the played media.
 */
public interface AudioAttributes {
}
