package services

import service.dao.ServiceContextDao

/** TicketingCore's holder of the service context DAO (AppDatabase.getServiceContextDao). */
class ServiceContextHolder(@JvmField val dao: ServiceContextDao?)
