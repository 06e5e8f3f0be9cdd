/*
 * Carries a container id and an updated flag, both package-private.
 */
package nl.valsaro.cne.model.net;

public class ContainerResponse
{
	int container_id;
	boolean updated;
}
