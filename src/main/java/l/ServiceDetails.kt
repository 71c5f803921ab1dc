package l

/** The service's serial number as the server gives it, for RoomServiceRepository.update. */
data class ServiceDetails(var serviceId: String = "", var serialNumber: String = "")
