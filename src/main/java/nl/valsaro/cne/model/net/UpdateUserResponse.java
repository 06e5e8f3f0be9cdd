/*
 * Reply to reassigning the user of scans: a list of scan ids and a list of ContainerResponse
 * entries, each with its own ok flag. The getters return the stored values unchanged, so either
 * list may be null.
 */
package nl.valsaro.cne.model.net;

import java.util.List;

public class UpdateUserResponse extends AppResponse {

    List<Integer> scans;

    List<ContainerResponse> containers;

    boolean scans_ok;

    boolean containers_ok;

    public List<Integer> getScans() {
        return scans;
    }

    public List<ContainerResponse> getContainers() {
        return containers;
    }

    public boolean isScansOk() {
        return scans_ok;
    }

    public boolean isContainersOk() {
        return containers_ok;
    }
}
